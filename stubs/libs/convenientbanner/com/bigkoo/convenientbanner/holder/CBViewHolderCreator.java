/*
 * Stand-in for com.bigkoo.convenientbanner.holder.CBViewHolderCreator (ConvenientBanner 2.0.x, not
 * served by any registry): makes one page holder. Kept a functional interface, as the app passes
 * constructor references (ImageRadiusHolderView::new).
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
