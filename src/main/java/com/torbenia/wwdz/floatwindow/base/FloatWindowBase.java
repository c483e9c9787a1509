/*
 * Abstract floating-window contract: set size and content first, then show or hide it, move it
 * with the update methods, and read the stored position through getX and getY.
 */
package com.torbenia.wwdz.floatwindow.base;

import android.view.View;

public abstract class FloatWindowBase {
    public abstract void setSize(int width, int height);

    public abstract void setView(View view);

    public abstract int getX();

    public abstract int getY();

    public abstract void show();

    public abstract void hide();

    public abstract void updateX(int x);

    public abstract void updateY(int y);

    public abstract void updatePosition(int x, int y);

    public abstract void setGravityPosition(int gravity, int x, int y);
}
