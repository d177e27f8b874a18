/*
 * Holds one page of a rank list as plain data: the rows in rank_list and a separate UserRank
 * summary. Only getters are exposed, apart from the isSayHi setter on each row. All three types
 * implement Serializable, so each can go through Java serialization.
 */
package com.zalsaria.live.ui.rank.model;

import java.io.Serializable;
import java.util.List;

public class RankData implements Serializable {

    private UserRank userRank;
    /**
     * getRankList returns this field as it is, so it may be null, and callers get the same list
     * instance rather than a copy.
     */
    private List<RankItem> rank_list;

    public List<RankItem> getRankList() {
        return rank_list;
    }

    public UserRank getUserRank() {
        return userRank;
    }

    /**
     * One row of a rank list. isSayHi is the only field with a setter, so a row can be updated in
     * place after it has been loaded.
     */
    public static class RankItem implements Serializable {

        private int score;
        private int rank;
        private String userName;
        private long userId;
        private String headPic;
        private String nationalFlag;
        private String country;
        private int age;
        private int type;
        private int isSayHi;

        public int getAge() {
            return age;
        }

        public String getCountry() {
            return country;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getIsSayHi() {
            return isSayHi;
        }

        public String getNationalFlag() {
            return nationalFlag;
        }

        public int getRank() {
            return rank;
        }

        public int getScore() {
            return score;
        }

        public int getType() {
            return type;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setIsSayHi(int isSayHi) {
            this.isSayHi = isSayHi;
        }

        @Override
        public String toString() {
            // The label reads RankListBean, not RankItem. String values are wrapped in single
            // quotes, so a null name prints as 'null'.
            return "RankListBean{" +
                    "score=" + score +
                    ", rank=" + rank +
                    ", userName='" + userName + '\'' +
                    ", userId=" + userId +
                    ", headPic='" + headPic + '\'' +
                    ", nationalFlag='" + nationalFlag + '\'' +
                    ", country='" + country + '\'' +
                    ", age=" + age +
                    ", type=" + type +
                    ", isSayHi=" + isSayHi +
                    '}';
        }
    }

    /**
     * Summary for a single user's own score and rank. Unlike RankItem it has no country, flag,
     * type or isSayHi field, and userId has no getter.
     */
    public static class UserRank implements Serializable {

        private int score;
        private int rank;
        private String userName;
        private int age;
        private long userId;
        private String headPic;

        public int getAge() {
            return age;
        }

        public String getHeadPic() {
            return headPic;
        }

        public int getRank() {
            return rank;
        }

        public int getScore() {
            return score;
        }

        public String getUserName() {
            return userName;
        }
    }
}
