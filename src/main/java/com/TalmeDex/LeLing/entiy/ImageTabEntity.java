package com.TalmeDex.LeLing.entiy;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A bottom tab: its title and its two icon resources.
 */
public class ImageTabEntity implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * The two addresses are remote icons; the tabs use the resource icons only.
     */
    public ImageTabEntity(String title, String selectedUrl, String unSelectedUrl) {
        this.title = title;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public void setUnSelectedIcon(int unSelectedIcon) {
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
