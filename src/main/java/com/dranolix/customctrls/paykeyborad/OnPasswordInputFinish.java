/*
 * Callback contract that hands a finished password string to its implementer.
 */
package com.dranolix.customctrls.paykeyborad;

public interface OnPasswordInputFinish {
    void inputFinish(String password);
}
