package com.torbenia.wwdz.util;

import android.text.TextUtils;

/**
 * Local guess of a card's issuing bank from the leading digits (the BIN) of its number. Used by
 * the real-name page while typing and when the server lookup fails; the table holds only the
 * common debit-card prefixes of the large banks, so an unknown card gives "".
 */
public class BankUtil {

    private static final String[][] BINS = {
            {"中国工商银行", "622202", "622208", "621226", "621225"},
            {"中国农业银行", "622848", "622845", "622846"},
            {"中国建设银行", "621700", "622700", "436742", "622280"},
            {"中国银行", "621661", "456351", "601382"},
            {"招商银行", "622588", "621483", "622580"},
            {"交通银行", "622262", "622260"},
            {"中国邮政储蓄银行", "621799", "622188", "621098"},
            {"兴业银行", "622908", "622909"},
            {"浦发银行", "622521", "622522"},
    };

    /**
     * @param cardNo card number, digits only (spaces already removed)
     * @return the bank name, or "" when the prefix is not known
     */
    public static String getBankNameByCardNo(String cardNo) {
        if (TextUtils.isEmpty(cardNo)) {
            return "";
        }
        for (String[] bank : BINS) {
            for (int i = 1; i < bank.length; i++) {
                if (cardNo.startsWith(bank[i])) {
                    return bank[0];
                }
            }
        }
        return "";
    }
}
