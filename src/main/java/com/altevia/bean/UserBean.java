package com.altevia.bean;

import java.io.Serializable;

/**
 * User information, the type of UserData.userInfo. No member is read anywhere yet.
 */
public class UserBean implements Serializable {
}
