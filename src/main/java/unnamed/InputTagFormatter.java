package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 此接口用于配置正则表达式和文本替换逻辑。
 */

public interface InputTagFormatter {

    /**
     * 获取匹配模式
     */
    Pattern getPattern();

    /**
     * 从匹配结果中取出匹配数据。
     */
    String[] parseMatch(int matchIndex, Matcher matchedGroup);

    /**
     * 根据匹配数据生成替换后的文本。
     */
    String render(String[] matchData);
}
