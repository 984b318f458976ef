/*
 * Supplies the text each search hint row displays, through getHintName.
 */
package com.dratetra.djylib.widget.search;

public interface CommonHint {
    String getHintName();
}
