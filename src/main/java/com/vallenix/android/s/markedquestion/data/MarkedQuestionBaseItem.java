package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.common.data.BaseData;

/**
 * An entry of the notebook: a question, a material with several questions, or a note. The JSON
 * field "type" holds ItemType's value; MarkedQuestionItemDeserializer picks the subclass by it.
 */
public abstract class MarkedQuestionBaseItem extends BaseData {
    protected int id;
    protected int type;
    protected long updatedTime;

    public int getId() {
        return id;
    }

    public ItemType getType() {
        return ItemType.fromValue(type);
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public enum ItemType {
        QUESTION(1), MATERIAL(2), NOTE(3);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static ItemType fromValue(int value) {
            for (ItemType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return QUESTION;
        }
    }

    /**
     * Which marks a list shows: all, wrong answers, collected questions or notes.
     */
    public enum FilterType {
        ALL(0, "全部", "all"), WRONG(1, "错题", "wrong"), COLLECT(2, "收藏", "collect"), NOTE(3, "笔记", "note");

        private final int value;
        private final String name;
        private final String frogType;

        FilterType(int value, String name, String frogType) {
            this.value = value;
            this.name = name;
            this.frogType = frogType;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public String getFrogType() {
            return frogType;
        }

        public static FilterType fromValue(int value) {
            for (FilterType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return ALL;
        }
    }
}
