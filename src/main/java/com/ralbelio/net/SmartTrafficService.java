package com.ralbelio.net;

/**
 * @功能描述 smartTrafficModuler请求的接口
 */

public interface SmartTrafficService {
}
