/*
 * Wraps a single code string in one public field.
 */
package com.velvelin.system.entity;

/**
 * 验证码
 */
public class CodeEntity {
    public String code;
}
