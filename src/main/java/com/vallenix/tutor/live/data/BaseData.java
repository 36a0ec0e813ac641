/*
 * Serializable base for the engine's plain data holders.
 */
package com.vallenix.tutor.live.data;

import java.io.Serializable;

public class BaseData implements Serializable{

    @Override
    public String toString() {
        return super.toString();
    }
}
