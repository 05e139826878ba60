/*
 * Mutable record for one item, with text fields (title, description, category, author, url,
 * summary) and numeric fields (timestamp, count, score, duration, level). Each field is reachable
 * both directly and through a getter and setter pair.
 */
package com.privalio.animals.beach.fish.wallpaper;

public class ItemData {

    /**
     * The fields are public, so direct assignment skips the setters; the setters themselves do no
     * checks and accept null.
     */
    public String title;
    public String description;
    /**
     * Numeric fields start at 0 and the String fields at null until they are set.
     */
    public long timestamp;
    public long count;
    public long score;
    public long duration;
    public long level;
    public String category;
    public String author;
    public String url;
    public String summary;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getScore() {
        return score;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
