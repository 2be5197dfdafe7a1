package com.altevia.utils;

/**
 * 输入校验
 */
public class VerifyUtils {

    /** 11 位手机号 */
    public static boolean isValidMobileNo(String mobile) {
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 6 to 16 letters or digits. The SMS login code (6 digits) is checked with this too.
     */
    public static boolean isValidPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /** 6 位数字验证码 */
    public static boolean isVerifyCode(String code) {
        return code != null && code.matches("\\d{6}");
    }

    /**
     * 运营商：1 移动，2 联通，3 电信，0 未知（号码无效时也是 0）。
     */
    public static int PhoneNumKind(String mobile) {
        if (!isValidMobileNo(mobile)) {
            return 0;
        }
        String prefix = mobile.substring(0, 3);
        if ("134,135,136,137,138,139,147,150,151,152,157,158,159,172,178,182,183,184,187,188,198".contains(prefix)) {
            return 1;
        } else if ("130,131,132,145,155,156,166,171,175,176,185,186".contains(prefix)) {
            return 2;
        } else if ("133,149,153,173,177,180,181,189,191,199".contains(prefix)) {
            return 3;
        }
        return 0;
    }
}
