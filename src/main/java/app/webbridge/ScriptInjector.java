/*
 * Inserts a script string into an HTML string at the first acceptable spot, trying a fixed list of
 * tag patterns in priority order. Any match that begins inside a range found by findExcludedRanges
 * is skipped. wrapAndInsert puts two fixed strings around the content and passes the result to
 * insertScript. insertScript tries insertAtGroup or insertAfterMatch for each pattern in turn and
 * stops at the first success. The helpers write to the shared StringBuilder only when they
 * succeed, so a failed attempt leaves it empty for the next one. If no pattern fits, the script is
 * prepended to the HTML.
 */
package app.webbridge;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import runtime.strings.StringDecryptor;
import runtime.calls.CallRouter;

public class ScriptInjector {

    /**
     * Each pattern is compiled once, at class load, from a string returned by StringDecryptor, and
     * all of them match case-insensitively.
     */
    private static final Pattern headOpenPattern = Pattern.compile(StringDecryptor.decryptString("71b76609237e737c830bef239555431b15804eac8d2abf4d0047321121d7273a"), Pattern.CASE_INSENSITIVE);

    private static final Pattern bodyOpenPattern = Pattern.compile(StringDecryptor.decryptString("71b76609237e737c830bef239555431bfdbe3f8f295cadc4344207aafe909c16"), Pattern.CASE_INSENSITIVE);

    private static final Pattern htmlOpenPattern = Pattern.compile(StringDecryptor.decryptString("84aab504a41071e22bbcf8814c4f06992e75372803df0f6a633fcaefdd7a97b1"), Pattern.CASE_INSENSITIVE);

    private static final Pattern headClosePattern = Pattern.compile(StringDecryptor.decryptString("84aab504a41071e22bbcf8814c4f0699eaf780788617b0d5f4f28537a1091759"), Pattern.CASE_INSENSITIVE);

    private static final Pattern htmlClosePattern = Pattern.compile(StringDecryptor.decryptString("7b57f3c8b2f8054ed5143aff3d7798612e75372803df0f6a633fcaefdd7a97b1"), Pattern.CASE_INSENSITIVE);

    private static final Pattern scriptOpenPattern = Pattern.compile(StringDecryptor.decryptString("7b57f3c8b2f8054ed5143aff3d779861eaf780788617b0d5f4f28537a1091759"), Pattern.CASE_INSENSITIVE);

    private static final Pattern bodyClosePattern = Pattern.compile(StringDecryptor.decryptString("d0e5dd1466c54d326c9f037ef5e3037e5df3b76088924b5ec6932200b80b8b68"), Pattern.CASE_INSENSITIVE);

    public static String wrapAndInsert(String scriptContent, String html) {
        // The fixed prefix and suffix go around scriptContent before insertion, so the caller
        // passes only the script body.
        return insertScript(html, StringDecryptor.decryptString("372abc2c7a6e9b55f88eb86bbbfd768282f101478c5ce60856541434ebcc854c") + scriptContent + StringDecryptor.decryptString("3389a5f37a05724cd8b31fa80c443dd9"));
    }

    /**
     * Both range ends are inclusive, so position 10 falls inside {4, 10]. A null array means
     * nothing is excluded and the method returns false.
     */
    private static boolean isInRanges(int position, int[][] ranges) {
        if (ranges != null) {
            for (int[] range : ranges) {
                if (position >= range[0] && position <= range[1]) {
                    return true;
                }
            }
        }
        return false;
    }

    // Inserts the script right after the first match that does not start inside an excluded range.
    private static boolean insertAfterMatch(String html, StringBuilder result, Pattern tagOpen, String script, int[][] excluded) {
        Matcher matcher = tagOpen.matcher(html);
        int searchFrom = 0;
        while (matcher.find(searchFrom)) {
            int matchStart = matcher.start();
            // The next search starts at the end of the rejected match, so the same match is never
            // tested twice.
            searchFrom = matcher.end();
            if (!isInRanges(matchStart, excluded)) {
                // The output is the input up to the match end, then the script, then the rest of
                // the input. For example, "abXcd" with "X" matched at 2..3 becomes "abX" + script
                // + "cd".
                result.append(html.substring(0, matcher.end()))
                        .append(script).append(html.substring(matcher.end()));
                return true;
            }
        }
        return false;
    }

    // Collects [start, end] index pairs between the opening and closing delimiters; an unclosed one runs to the end.
    private static int[][] findExcludedRanges(String html) {
        // The ranges come out in ascending order and do not overlap, because each new search
        // starts after the closing delimiter of the range before it.
        ArrayList<int[]> ranges = new ArrayList<>();
        int length = html.length();
        int searchFrom = 0;
        while (searchFrom < length) {
            int start = html.indexOf(StringDecryptor.decryptString("bbed80bc6f1d6546adbf9bd03bd324d8"), searchFrom);
            if (start < 0) break;
            // end is the index where the closing delimiter starts, so a stored range covers the
            // opening delimiter through the first character of the closing one.
            int end = html.indexOf(StringDecryptor.decryptString("b332232250b3f35023e122b9b2275246"), start);
            if (end >= 0) {
                ranges.add(new int[]{start, end});
                // Scanning resumes just past the whole closing delimiter, ready to find the next
                // opening one.
                searchFrom = end + StringDecryptor.decryptString("b332232250b3f35023e122b9b2275246").length();
            } else {
                // An opening delimiter with no close marks everything from start to the end of the
                // string as excluded and ends the loop.
                ranges.add(new int[]{start, length});
                searchFrom = length;
            }
        }
        return ranges.toArray(new int[0][]);
    }

    static String insertScript(String html, String scriptTag) {
        CallRouter.obfuscate(226, null, new Object[]{html, StringDecryptor.decryptString("6f52d98f5cbc83fc538ca4460ce95ce71f566b334fb55f382ddc8ef4785a2884")});
        int[][] excluded = findExcludedRanges(html);
        // The capacity is html plus scriptTag plus 16 extra characters, which leaves room for the
        // short fixed strings that insertAtGroup adds.
        StringBuilder result = new StringBuilder(html.length() + scriptTag.length() + 16);
        // The order of these attempts sets the priority: a pattern tried earlier wins even when a
        // later pattern matches nearer the start of the document.
        if (insertAtGroup(html, result, bodyOpenPattern, scriptTag, excluded)) return result.toString();
        if (insertAfterMatch(html, result, headOpenPattern, scriptTag, excluded)) return result.toString();
        if (insertAtGroup(html, result, headClosePattern, scriptTag, excluded)) return result.toString();
        if (insertAfterMatch(html, result, htmlOpenPattern, scriptTag, excluded)) return result.toString();
        if (insertAtGroup(html, result, scriptOpenPattern, scriptTag, excluded)) return result.toString();
        if (insertAfterMatch(html, result, htmlClosePattern, scriptTag, excluded)) return result.toString();
        if (insertAfterMatch(html, result, bodyClosePattern, scriptTag, excluded)) return result.toString();
        // When no pattern yields an allowed match, the script goes in front of the entire HTML.
        return scriptTag + html;
    }

    // Cuts the match two characters before its end, inserts the script, then re-emits the first captured group.
    private static boolean insertAtGroup(String html, StringBuilder result, Pattern tagOpen, String scriptContent, int[][] excluded) {
        Matcher matcher = tagOpen.matcher(html);
        int searchFrom = 0;
        while (matcher.find(searchFrom)) {
            int matchStart = matcher.start();
            searchFrom = matcher.end();
            if (!isInRanges(matchStart, excluded)) {
                // The two characters before the match end are dropped. After them come a fixed
                // string, the script, a second fixed string, capture group 1, the first fixed
                // string again, and then the rest of the input. Every pattern given here must
                // define group 1.
                result.append(html.substring(0, matcher.end() - 2))
                        .append(StringDecryptor.decryptString("15804eac8d2abf4d0047321121d7273a")).append(scriptContent)
                        .append(StringDecryptor.decryptString("66a20a2662d35ea1e7aba440b267d82c")).append(matcher.group(1))
                        .append(StringDecryptor.decryptString("15804eac8d2abf4d0047321121d7273a")).append(html.substring(matcher.end()));
                return true;
            }
        }
        return false;
    }
}
