/*
 * Contract for a decoration to report which adapter position is pinned as a header and the Rect it
 * occupies.
 */
package com.TalmeDex.LeLing.PinnedHeader;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
     int getPinnedHeaderPosition();
     Rect getPinnedHeaderRect();
}
