// Stand-in for the online translation service (none here): word by word from words.txt, unknown words kept.
package stub.translate;

import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Translator {
    private static final Map<String, String> EN_ZH = new HashMap<>(), ZH_EN = new HashMap<>();

    static {
        Scanner s = new Scanner(Translator.class.getResourceAsStream("words.txt"), "UTF-8");
        while (s.hasNext()) {
            String en = s.next(), zh = s.next();
            EN_ZH.put(en, zh);
            ZH_EN.put(zh, en);
        }
    }

    /** Translates q into to, "en" or "zh". */
    public static String translate(String q, String to) {
        StringBuffer out = new StringBuffer();
        if (to.equals("zh")) {
            Matcher m = Pattern.compile("[A-Za-z]+").matcher(q);
            while (m.find()) {
                m.appendReplacement(out, EN_ZH.getOrDefault(m.group().toLowerCase(), m.group()));
            }
            return m.appendTail(out).toString();
        }
        for (int i = 0, n; i < q.length(); i += n) {
            n = Math.min(4, q.length() - i);
            while (n > 1 && !ZH_EN.containsKey(q.substring(i, i + n))) {
                n--;
            }
            String w = q.substring(i, i + n);
            out.append(ZH_EN.containsKey(w) ? " " + ZH_EN.get(w) + " " : w);
        }
        return out.toString().replaceAll(" +", " ").trim();
    }
}
