/*
 * Connects Main1Activity's webView and s fields to views of the inflated layout by id, and clears
 * them again on unbind.
 */
package com.TalmeDex.LeLing.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.TalmeDex.LeLing.R;

public class Main1Activity$$ViewBinder<T extends Main1Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view ;
        // findRequiredView fails with the quoted field name in its message when the id is missing
        // from the layout, so a layout without it stops binding here.
        view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
        target.webView = finder.castView(view, R.id.webview, "field 'webView'");
        view = finder.findRequiredView(source, R.id.s, "field 's'");
        target.s = finder.castView(view, R.id.s, "field 's'");

    }

    @Override
    public void unbind(T target) {
        target.webView = null;
        target.s = null;
    }
}
