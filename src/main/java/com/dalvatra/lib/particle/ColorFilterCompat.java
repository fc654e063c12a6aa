/*
 * Calls a filter's setColorMatrix through a Method looked up once, when the class loads. If the
 * lookup fails, every call silently does nothing.
 */
package com.dalvatra.lib.particle;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Sets a filter's color matrix through reflection, when the method is available.
 */
public class ColorFilterCompat {
    private static Method setColorMatrixMethod;

    static {
        try {
            // getMethod finds only public methods; on failure the field stays null.
            setColorMatrixMethod = ColorMatrixColorFilter.class.getMethod("setColorMatrix", ColorMatrix.class);
        } catch(NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    public static void setColorMatrix(ColorMatrixColorFilter filter, ColorMatrix matrix) {
        if(setColorMatrixMethod == null) {
            return;
        }

        try {
            // Invocation errors are printed and swallowed, so callers get no sign that the matrix
            // was not applied.
            setColorMatrixMethod.invoke(filter, matrix);
        } catch(InvocationTargetException e) {
            e.printStackTrace();
        } catch(IllegalAccessException e) {
            e.printStackTrace();
        }
    }

}
