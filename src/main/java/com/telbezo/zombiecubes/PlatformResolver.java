/*
 * Abstract base for platform purchase hooks; it keeps the game and its default purchase methods do
 * nothing.
 */
package com.telbezo.zombiecubes;

public abstract class PlatformResolver {

    public ZombieCubes game;

    public PlatformResolver(ZombieCubes game) {
        this.game = game;
    }
    public void installIAP () { } // Default ignore
    public void requestPurchase (String productString) { }
    public void requestPurchaseRestore () { }
    public void dispose () { }
}
