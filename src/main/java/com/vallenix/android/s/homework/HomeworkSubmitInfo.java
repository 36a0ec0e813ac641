/*
 * A data type with no fields of its own; it only extends BaseData.
 */
package com.vallenix.android.s.homework;

import com.vallenix.android.common.data.BaseData;

public class HomeworkSubmitInfo extends BaseData {
}
