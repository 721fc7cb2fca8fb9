/*
 * Holds only a callback interface that delivers a single string message to its implementer.
 */
package com.cyriro.hghkf.Widget.Source;

/**
 * Reports a message back to the player through CallBack.
 */
public class Source {
    public interface CallBack {
        void callBack(String msg);
    }
}
