/*
 * Empty class; it declares no fields, constructors or methods.
 */
package com.zalnonix.love.model.bean;

public class TestBean {
}
