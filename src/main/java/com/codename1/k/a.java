package com.codename1.k;

import java.util.Vector;

/**
 * General string manipulation utilities
 *
 */
public class a {
    
    /**
     * Replaces every instance of stringToReplace with replaceWith
     * 
     * @param source the string to be replaced
     * @param stringToReplace the string that should be replaced
     * @param replaceWith the string replacing the stringToReplace
     * @return a new string with the replacements
     */
    public static String a(String source, String stringToReplace,
            String replaceWith) {
        // Matches are replaced left to right without overlap, so replacing "aa" with "b" in "aaa"
        // gives "ba". When nothing matches, source is returned as given.
        StringBuilder sb = new StringBuilder();
        int index = source.indexOf(stringToReplace);
        if(index != -1) {
            while (index != -1) {
                sb.append(source.substring(0, index));
                sb.append(replaceWith);
                // The search continues in the text after the match, so a replaceWith that contains
                // stringToReplace is not scanned again.
                source = source.substring(index + stringToReplace.length());
                index = source.indexOf(stringToReplace);
            }
            sb.append(source);
            source = sb.toString();
        }
        return source;
    }
    
    /**
     * Splits the string using the given delimter and doubling a delimiter will 
     * treat it as an escape sequence, e.g.
     * so a delimiter of comma will convert "Bonjour,, le monde" into a token 
     * with the data "Bonjour, le monde" while a delimiter of ! will convert 
     * "Bonjour!, le monde" into two tokens with "Bonjour" and ", le monde"
     * 
     * @param s the string to be split
     * @param c the delimiter
     * @return a vector with all the tokens
     */
    public static Vector a(String s, char c) {
        // A delimiter ends the token only once the next character is known not to be a second
        // delimiter, so splitting "a,,b" on ',' gives the one token "a,b". Empty tokens are never
        // added, so ",a," gives just "a".
        Vector v = new Vector();
        int l = s.length();
        boolean lastWasDelimiter = false;
        StringBuilder token = new StringBuilder();
        for(int iter = 0 ; iter < l ; iter++){
            char ch = s.charAt(iter);
            if(ch == c) {
                if(lastWasDelimiter) {
                    token.append(c);
                    lastWasDelimiter = false;
                } else {
                    lastWasDelimiter = true;
                }
            } else {
                if(lastWasDelimiter && token.length() > 0) {
                    v.addElement(token.toString());
                    token = new StringBuilder();
                }
                token.append(ch);
                lastWasDelimiter = false;
            }
        }
        if(token.length() > 0){
            v.addElement(token.toString());
        }
        return v;
    }

    /**
     * Splits the string at any of the characters in the delimiter string,
     * dropping empty tokens. A single character delimiter is handled by the
     * char version, where doubling the delimiter escapes it.
     * 
     * @param s the string to be split
     * @param delimeter the delimiter characters
     * @return a vector with all the tokens
     */
    public static Vector a(String s, String delimeter) {
        // Only a one-character delimiter gets the doubling escape; with ",;" a doubled comma is
        // just two separators.
        if(delimeter.length() == 1) {
            return a(s, delimeter.charAt(0));
        }
        Vector v = new Vector();
        int l = s.length();
        StringBuilder token = new StringBuilder();
        for(int iter = 0 ; iter < l ; iter++){
            char ch = s.charAt(iter);
            // Any character of delimeter ends a token, and runs of them add no empty tokens, so
            // "a;,b" with ",;" gives "a" and "b".
            if(delimeter.indexOf(ch) > -1) {
                if(token.length() > 0) {
                    v.addElement(token.toString());
                    token = new StringBuilder();
                }
            } else {
                token.append(ch);
            }
        }
        if(token.length() > 0){
            v.addElement(token.toString());
        }
        return v;
    }
}
