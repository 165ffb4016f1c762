/*
 * Maps a goods detail response as a small tree: the root holds Data, which holds a Rate with a
 * list of KeyWord and a Seller with a list of SellerEvaluate. Every getter fills a gap. A missing
 * object becomes a new empty instance, a missing list a new empty ArrayList and a missing string
 * an empty string. A chain such as getData().getRate().getKeyWords() therefore yields an empty
 * list, never null. These fallbacks are built on each call and never stored in the fields.
 */
package com.velvaro.masterwifikey.mvp.model.entity;

import java.util.ArrayList;
import java.util.List;

public class TaoBaoGoods {

    private Data data;

    public Data getData() {
        // If data is null this returns a fresh Data that is not kept, so getData().setRate(r) on
        // such a bean changes nothing and data stays null; call setData first.
        return data == null ? new Data() : data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested classes, unlike IndexCategory.Item, need no enclosing instance, so each can be
     * created on its own with new.
     */
    public static class Data {
        private Rate rate;
        private Seller seller;

        public Rate getRate() {
            return rate == null ? new Rate() : rate;
        }

        public void setRate(Rate rate) {
            this.rate = rate;
        }

        public Seller getSeller() {
            return seller == null ? new Seller() : seller;
        }

        public void setSeller(Seller seller) {
            this.seller = seller;
        }

        @Override
        public String toString() {
            // Prints the raw fields, so a missing part shows as null here even though its getter
            // would return an empty object.
            return "Data{" +
                    "rate=" + rate +
                    ", seller=" + seller +
                    '}';
        }
    }


    /**
     * One keyword entry whose count is kept as text. Sorting or summing counts needs a parse
     * first, and a missing count reads back as an empty string, which does not parse as a number.
     */
    public static class KeyWord {
        private String attribute;
        private String word;
        private String count;
        private String type;

        public String getAttribute() {
            return attribute == null ? "" : attribute;
        }

        public void setAttribute(String attribute) {
            this.attribute = attribute;
        }

        public String getWord() {
            return word == null ? "" : word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getCount() {
            return count == null ? "" : count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "KeyWord{" +
                    "attribute='" + attribute + '\'' +
                    ", word='" + word + '\'' +
                    ", count='" + count + '\'' +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    public static class Rate {

        /**
         * The field is named keywords while its accessors and toString use keyWords, so anything
         * that maps by name sees two different spellings.
         */
        private List<KeyWord> keywords;

        public List<KeyWord> getKeyWords() {
            // The fallback list is new on each call and not stored, so adding to it when keywords
            // is null is lost.
            return keywords == null ? new ArrayList<>() : keywords;
        }

        public void setKeyWords(List<KeyWord> keywords) {
            this.keywords = keywords;
        }

        @Override
        public String toString() {
            return "Rate{" +
                    "keyWords=" + keywords +
                    '}';
        }
    }

    public static class Seller {

        private List<SellerEvaluate> evaluates;

        public List<SellerEvaluate> getEvaluates() {
            // As with Rate, a null evaluates field gives a fresh unstored empty list on each call.
            return evaluates == null ? new ArrayList<>() : evaluates;
        }

        public void setEvaluates(List<SellerEvaluate> evaluates) {
            this.evaluates = evaluates;
        }

        @Override
        public String toString() {
            return "Seller{" +
                    "evaluates=" + evaluates +
                    '}';
        }
    }

    /**
     * One seller score line, with score, level and four colours all kept as strings. There are two
     * colour pairs, one plain and one prefixed tmall. A missing colour reads back as an empty
     * string, which Android's Color.parseColor rejects with an exception, so check for empty
     * before parsing.
     */
    public static class SellerEvaluate {
        private String title;
        private String score;
        private String type;
        private String level;
        private String levelText;
        private String levelTextColor;
        private String levelBackgroundColor;
        private String tmallLevelTextColor;
        private String tmallLevelBackgroundColor;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getScore() {
            return score == null ? "" : score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getType() {
            return type == null ? "" : type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLevel() {
            return level == null ? "" : level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevelText() {
            return levelText == null ? "" : levelText;
        }

        public void setLevelText(String levelText) {
            this.levelText = levelText;
        }

        public String getLevelTextColor() {
            return levelTextColor == null ? "" : levelTextColor;
        }

        public void setLevelTextColor(String levelTextColor) {
            this.levelTextColor = levelTextColor;
        }

        public String getLevelBackgroundColor() {
            return levelBackgroundColor == null ? "" : levelBackgroundColor;
        }

        public void setLevelBackgroundColor(String levelBackgroundColor) {
            this.levelBackgroundColor = levelBackgroundColor;
        }

        public String getTmallLevelTextColor() {
            return tmallLevelTextColor == null ? "" : tmallLevelTextColor;
        }

        public void setTmallLevelTextColor(String tmallLevelTextColor) {
            this.tmallLevelTextColor = tmallLevelTextColor;
        }

        public String getTmallLevelBackgroundColor() {
            return tmallLevelBackgroundColor == null ? "" : tmallLevelBackgroundColor;
        }

        public void setTmallLevelBackgroundColor(String tmallLevelBackgroundColor) {
            this.tmallLevelBackgroundColor = tmallLevelBackgroundColor;
        }

        @Override
        public String toString() {
            return "SellerEvaluate{" +
                    "title='" + title + '\'' +
                    ", score='" + score + '\'' +
                    ", type='" + type + '\'' +
                    ", level='" + level + '\'' +
                    ", levelText='" + levelText + '\'' +
                    ", levelTextColor='" + levelTextColor + '\'' +
                    ", levelBackgroundColor='" + levelBackgroundColor + '\'' +
                    ", tmallLevelTextColor='" + tmallLevelTextColor + '\'' +
                    ", tmallLevelBackgroundColor='" + tmallLevelBackgroundColor + '\'' +
                    '}';
        }
    }

    /**
     * Calls toString down the tree through Data, Rate, Seller and their lists, so one log line
     * shows the whole response.
     */
    @Override
    public String toString() {
        return "TaoBaoGoods{" +
                "data=" + data +
                '}';
    }
}
