/*
 * Confirm and cancel callback; in DoPopupWindowUtil, unSelect is only called from cancel.
 */
package com.dratetra.mokemen.viewUtil;

public interface PopupCallBack {

    void onSelect();

    void unSelect();
}
