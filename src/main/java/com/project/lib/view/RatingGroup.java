/*
 * A five-star rating row inflated from a layout, where tapping a star sets the rating to that
 * star's position. onClick maps the tapped view's id to a value from 1 to 5 and hands it to
 * setNum. setNum paints the stars up to that count filled and the rest empty, then reports the
 * value to the registered listener.
 */
package com.project.lib.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.project.lib.R;

public class RatingGroup extends LinearLayout implements View.OnClickListener {
    private ImageView star1;
    private ImageView star2;
    private ImageView star3;
    private ImageView star4;
    private ImageView star5;

    /**
     * Current rating; it stays 0 until a star is tapped or setNum is called.
     */
    private int num = 0;

    private StarOnClickListener listener;

    public RatingGroup(Context context) {
        super(context);
        initView(context);
    }

    public RatingGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RatingGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this group itself, so the star views become its children.
        View view = View.inflate(context, R.layout.star, this);
        star1 = findView(view, R.id.star1);
        star2 = findView(view, R.id.star2);
        star3 = findView(view, R.id.star3);
        star4 = findView(view, R.id.star4);
        star5 = findView(view, R.id.star5);

        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
    }

    private ImageView findView(View view, int id) {
        return view.findViewById(id);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Ids other than the five stars leave num unchanged and notify no one.
        if (id == R.id.star1) {
            num = 1;
            setNum(num);
        } else if (id == R.id.star2) {
            num = 2;
            setNum(num);
        } else if (id == R.id.star3) {
            num = 3;
            setNum(num);
        } else if (id == R.id.star4) {
            num = 4;
            setNum(num);
        } else if (id == R.id.star5) {
            num = 5;
            setNum(num);
        }
    }

    public int getNum() {
        return num;
    }

    /**
     * Also sets a rating from code, and the listener fires then too. For example, setNum(3) fills
     * star1 to star3 and empties star4 and star5. A value outside 1 to 5 is stored and reported
     * but changes no image.
     */
    public void setNum(int i) {
        num = i;
        if (num == 1) {
            setStar(star1);
            setGoneStar(star2, star3, star4, star5);
        } else if (num == 2) {
            setStar(star1, star2);
            setGoneStar(star3, star4, star5);
        } else if (num == 3) {
            setStar(star1, star2, star3);
            setGoneStar(star4, star5);
        } else if (num == 4) {
            setStar(star1, star2, star3, star4);
            setGoneStar(star5);
        } else if (num == 5) {
            setStar(star1, star2, star3, star4, star5);
        }
        // The listener is optional; with none set, only the images change.
        if (listener != null) {
            listener.onClick(num);
        }
    }

    public void setStar(ImageView... star) {
        for (int i = 0; i < star.length; i++) {
            star[i].setImageDrawable(getResources().getDrawable(R.mipmap.star_pre));
        }
    }

    public void setGoneStar(ImageView... goneStar) {
        for (int i = 0; i < goneStar.length; i++) {
            goneStar[i].setImageDrawable(getResources().getDrawable(R.mipmap.star));
        }
    }

    public void setOnClick(StarOnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the value just passed to setNum, whether it came from a tap or from code.
     */
    public interface StarOnClickListener {
        public void onClick(int num);
    }

}
