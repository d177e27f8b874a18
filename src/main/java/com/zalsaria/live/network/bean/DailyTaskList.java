/*
 * Daily task list with a total beside it. total is its own field, not derived from tasks.size(),
 * so the two can differ.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DailyTaskList implements Serializable {

    private ArrayList<DailyTaskList.DailyTask> tasks;
    private int total;

    public ArrayList<DailyTaskList.DailyTask> getTasks() {
        return tasks;
    }

    public int getTotal() {
        return total;
    }

    public static class DailyTask implements Serializable {
        /**
         * award and taskType are kept as strings and state as an int, all passed through unparsed.
         */
        private String award;
        private String content;
        private int id;
        private int state;
        private String taskType;

        public String getAward() {
            return award;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public String getTaskType() {
            return taskType;
        }
    }
}
