/*
 * Collects bracketed text from a string with one regular expression and keeps every hit in a list
 * that a caller reads after findAll. The main method runs it once on a sample string and prints
 * the result and each match.
 */
package com.aspose.nodejs.barcode.internal.regex;

import com.aspose.nodejs.barcode.internal.collections2.ObjectList;

import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BracketFinder {

    private ObjectList<String> matches;
    private String pattern;

    public BracketFinder() {
        matches = new ObjectList<>();
        // The class matches any character and the star is greedy, so a find runs from the first
        // '(' to the last ')'. "A(B(C))" yields the single match "(B(C))", and a text never gives
        // more than one.
        pattern = "(\\()([\\w|\\W]*)(\\))";
    }

    public boolean findAll(String text) {
        Matcher m = Pattern.compile(pattern).matcher(text);
        boolean match = false;
        while (m.find()) {
            match = true;
            String bracketContent = m.group();
            // The list is never cleared, so repeated calls on one instance keep adding to it.
            matches.add(bracketContent);
        }
        return match;
    }

    public ObjectList<String> getMatches() {
        return matches;
    }

    public static void main(String[] args) {
        String text = "A(B(C))";
        BracketFinder bf = new BracketFinder();
        System.out.println(bf.findAll(text));
        ObjectList<String> list = bf.getMatches();
        int i = 0;
        Iterator listIterator = list.getIterator();
        String item = "";
        while (listIterator.hasNext()) {
            item = (String) listIterator.next();
            System.out.println(++i + " " + item);
        }
    }
}
