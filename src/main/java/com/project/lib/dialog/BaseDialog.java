/*
 * Builds a dialog whose look comes entirely from a view the caller supplies. Builder collects the
 * view, the cancelable flag, the position, the animation and the size, and create applies them to
 * a new BaseDialog and its window. After create, getView, setText and setOnclickListener find
 * views inside that layout by id.
 */
package com.project.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Dialog around a caller's layout, made with BaseDialog.Builder. The window has no title and a
 * transparent background, so the layout draws the whole dialog.
 */
public class BaseDialog extends Dialog {

    private BaseDialog(Context context) {
        super(context);
        // The no-title feature must be requested before any content is set, so it is done here,
        // ahead of create's setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public <T extends View> T getView(int viewId) {
        // The return type is inferred at the call site, so a wrong target type fails there with
        // ClassCastException; an id that is not in the layout gives null.
        return findViewById(viewId);
    }

    /**
     * The id must name a TextView, or a subclass of one, in the content view.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setOnclickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private Context context;
        private View contentView;
        private boolean cancelable = true;
        private boolean fromBottom;
        /**
         * 0 means no animation was chosen, and create then leaves the window's own.
         */
        private int animation;
        /**
         * Defaults to WRAP_CONTENT, so the window fits the layout unless setWidthAndHeight says
         * otherwise.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View view) {
            contentView = view;
            return this;
        }

        /**
         * The system's dialog animation.
         */
        public Builder addDefaultAnimation() {
            animation = android.R.style.Animation_Dialog;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * true puts the dialog at the bottom of the screen, sliding up when shown.
         */
        public Builder formBottom(boolean isFromBottom) {
            fromBottom = isFromBottom;
            // Replaces any animation set earlier, and a later addDefaultAnimation replaces this
            // slide in turn; false leaves the animation as it was.
            if (isFromBottom) animation = android.R.style.Animation_InputMethod;
            return this;
        }

        /**
         * Window size in pixels, or -1 (MATCH_PARENT) and -2 (WRAP_CONTENT).
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (fromBottom) window.setGravity(Gravity.BOTTOM);
            if (animation != 0) window.setWindowAnimations(animation);
            // Reads the window's current attributes and writes them back, so only the width and
            // height change.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = width;
            lp.height = height;
            window.setAttributes(lp);
            return dialog;
        }
    }
}
