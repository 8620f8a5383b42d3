package com.project.lib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * One-line ticker: shows each text of the list for the still time, then scrolls the next one in
 * from below, round and round.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private ArrayList<String> textList;
    private long stillTime;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index = (index + 1) % textList.size();
            setText(textList.get(index));
            postDelayed(this, stillTime);
        }
    };

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return textView;
    }

    public void setTextList(ArrayList<String> list) {
        textList = list;
    }

    public void setTextStillTime(long time) {
        stillTime = time;
    }

    /**
     * Duration of the scroll from one text to the next.
     */
    public void setAnimTime(long time) {
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(time);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(time);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Shows the first text at once and starts the turns (none with a single text).
     */
    public void startAutoScroll() {
        removeCallbacks(next);
        if (textList.isEmpty()) return;
        index = 0;
        setCurrentText(textList.get(0));
        if (textList.size() > 1) postDelayed(next, stillTime);
    }
}
