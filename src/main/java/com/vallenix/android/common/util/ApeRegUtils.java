package com.vallenix.android.common.util;

import java.util.regex.Pattern;

import unnamed.BaseRegUtils;

public abstract class ApeRegUtils extends BaseRegUtils {

	/**
	 * The range u4e00 to u9fa5 covers the CJK unified ideographs. Because matches() tests the
	 * whole string, nicknames must be 2 to 8 characters long.
	 */
	private static final Pattern nicknamePattern = Pattern.compile("[a-zA-Z0-9_\\-\\u4e00-\\u9fa5]{2,8}");
	private static final Pattern namePattern = Pattern.compile("[a-zA-Z0-9_ \\-\\u4e00-\\u9fa5]{2,16}");

	private static final Pattern digitsPattern = Pattern.compile("\\d+");

	/**
	 * Checks the format of the passed nickname.<br>
	 *
	 * Makes sure that the param fits the defined pattern: 2 to 8 letters, digits, '_', '-' or Chinese characters. An empty nickname does not match the pattern.
	 *
	 * @param nickname the nickname to check
	 * @return <code>true</code> if the passed nickname matched the pattern. Otherwise <code>false</code>.
	 */
	public static boolean isValidNickname(String nickname) {
		return nicknamePattern.matcher(nickname).matches();
	}

	/**
	 * <p>Used to identify is this account an email account, or a mobile account.</p>
	 */
	public static AccountType getAccountType(String account) {
		// Any string containing '@' counts as email, with no further check. Otherwise only an
		// all-digit string counts as mobile, and an empty string is INVALID.
		if (account.contains("@"))
			return AccountType.EMAIL;
		if (digitsPattern.matcher(account).matches())
			return AccountType.MOBILE;
		return AccountType.INVALID;
	}

	public static boolean isValidateName(String name) {
		return namePattern.matcher(name).matches();
	}

	/**
	 * A homework group id is all digits.
	 */
	public static boolean isValidGroupId(String groupId) {
		return digitsPattern.matcher(groupId).matches();
	}

	public enum AccountType {
		EMAIL, MOBILE, INVALID
	}

	/**
	 * How the user proves the account; the value is what the prefs store.
	 */
	public enum LoginType {
		PASSWORD(1), VERICODE(2), TOKEN(3);

		private final int value;

		LoginType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}

		public static LoginType fromValue(int value) {
			for (LoginType type : values()) {
				if (type.value == value) {
					return type;
				}
			}
			return null;
		}
	}
}
