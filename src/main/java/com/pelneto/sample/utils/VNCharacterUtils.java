package com.pelneto.sample.utils;

import java.text.Normalizer;

/**
 * Vietnamese text helpers.
 */
public class VNCharacterUtils {

    /**
     * Strips the diacritics, so "Bài học đầu" becomes "Bai hoc dau". Other characters are kept.
     */
    public static String removeAccent(String s) {
        String decomposed = Normalizer.normalize(s, Normalizer.Form.NFD);
        return decomposed.replaceAll("\\p{M}", "").replace('đ', 'd').replace('Đ', 'D');
    }
}
