package com.altevia.bean;

import java.io.Serializable;

/**
 * 用户信息，UserData.userInfo 的类型。No member is read anywhere yet.
 */
public class UserBean implements Serializable {
}
