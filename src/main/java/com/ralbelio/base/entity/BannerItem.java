package com.ralbelio.base.entity;

/**
 * One page of an image banner: the image address, the title shown with it and the id of what it
 * shows.
 */
public class BannerItem {
    public String id;
    public String imgUrl;
    public String title;
}
