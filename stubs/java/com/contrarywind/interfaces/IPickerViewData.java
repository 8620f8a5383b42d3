// Stand-in for Android-PickerView 4.x's item text interface.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
