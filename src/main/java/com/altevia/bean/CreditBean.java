package com.altevia.bean;

import java.io.Serializable;

/**
 * Credit information, the type of UserData.creditBean. No member is read anywhere yet.
 */
public class CreditBean implements Serializable {
}
