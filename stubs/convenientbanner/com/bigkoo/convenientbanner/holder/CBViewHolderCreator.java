/*
 * Stand-in for the ConvenientBanner library (see ConvenientBanner): makes one holder per page.
 */
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
