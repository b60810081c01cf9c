package com.normera.framework.network.exception;

/**
 * 强制更新异常
 */

public class ForceUpgradeException extends RequestException {

}
