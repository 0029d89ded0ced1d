/*
 * Strips markup from a string with three regex passes applied in a fixed order, then trims the
 * result.
 */
package com.brarerix.oa.util;

import java.util.regex.Pattern;

/**
 * 去掉富文本中的 HTML 标签（含 script、style 块），只留文字
 */
public class DeleteHTMLTag {

    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern HTML = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);

    /**
     * 为空时原样返回
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return null;
        }
        // Script and style blocks are removed first so their inner text goes with them; the
        // generic tag pass alone would strip only the tags and leave the code behind as text.
        // Example: "<p>Hi<style>p{}</style></p>" becomes "Hi".
        String text = SCRIPT.matcher(htmlStr).replaceAll("");
        text = STYLE.matcher(text).replaceAll("");
        text = HTML.matcher(text).replaceAll("");
        return text.trim();
    }
}
