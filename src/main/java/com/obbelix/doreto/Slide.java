package com.obbelix.doreto;

import java.io.Serializable;

/**
 * A slide of the home screen's slider. Serializable, so the slider keeps its slides in its
 * arguments.
 */
public class Slide implements Serializable {

    private String name, image, link;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
