package com.ralbelio.adapter.RecycleAdapters;

/**
 * Callback a VitoViewHolder can be built with, for clicks on the elements inside its row. Its holders
 * (electricity detail, gas and water bills) report nothing through it yet.
 */
public interface IViewHolderElementClicks {
}
