// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: the app only declares fields of this type.
package com.yuntongxun.ecdemo.controller;

public class JsonLoader {
}
