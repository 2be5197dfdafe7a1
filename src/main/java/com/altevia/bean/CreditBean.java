package com.altevia.bean;

import java.io.Serializable;

/**
 * 额度信息，UserData.creditBean 的类型。No member is read anywhere yet.
 */
public class CreditBean implements Serializable {
}
