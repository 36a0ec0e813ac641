/*
 * Builds a GET request for exercise statistics and parses its JSON answer into a list of lists.
 * The constructor packs its four arguments into a Form of parameters and passes it with the
 * daily-stat URL to the base request.
 */
package com.vallenix.android.s.api.misc;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.s.data.misc.ExerciseStatisticsForApi;

import java.util.List;

import unnamed.AbstractCallback;
import unnamed.ApiResponse;
import unnamed.BaseApiUrls;
import unnamed.JsonParser;
import unnamed.JsonUtils;
import unnamed.BaseGetRequest;

/**
 * The user's answer counts per subject for count days or weeks up to a date (a day number, see
 * DateUtils): one list of subjects per day or week, in the given order.
 */
public abstract class GetExerciseStatisticsApi extends BaseGetRequest<AbstractCallback, List<List<ExerciseStatisticsForApi>>> {

    /**
     * The number, not the name, is what goes on the wire: DAY sends type 1, WEEK sends type 2.
     */
    public enum Type {
        DAY(1), WEEK(2);

        private final int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum Order {
        ASC, DESC
    }

    private static final class Form extends AbstractCallback {

        Form(int date, int count, Type type, Order order) {
            addParam("date", date);
            addParam("count", count);
            addParam("type", type.getType());
            // The enum name in lower case, so ASC sends "asc" and DESC sends "desc".
            addParam("order", order.name().toLowerCase());
        }
    }

    public GetExerciseStatisticsApi(int date, int count, Type type, Order order) {
        super(BaseApiUrls.getDailyStatUsersUrl(), new Form(date, count, type, order));
    }

    @Override
    protected final List<List<ExerciseStatisticsForApi>> parseResponse(ApiResponse response) {
        // The anonymous TypeToken keeps the nested generic type, which erasure would otherwise
        // drop.
        return JsonParser.fromJson(JsonUtils.readString(response),
                new TypeToken<List<List<ExerciseStatisticsForApi>>>() {
                });
    }

    @Override
    protected final String getApiName() {
        return "GetExerciseStatisticsApi";
    }
}
