/*
 * Holds one channel item parsed from a row array. ChannelAdapter reads its name, rating, counter
 * and image. The rating and counter are kept as the strings the response gives, not as numbers.
 */
package com.obbelix.doreto;

public class Channel {

    private int id;
    /**
     * image holds the thumbnail URL that ChannelAdapter passes to Picasso.
     */
    private String channelName, channelRating, channelCounter, image;

    public void setId(int id) {
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelRating() {
        return channelRating;
    }

    public void setChannelRating(String channelRating) {
        this.channelRating = channelRating;
    }

    public String getChannelCounter() {
        return channelCounter;
    }

    public void setChannelCounter(String channelCounter) {
        this.channelCounter = channelCounter;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
