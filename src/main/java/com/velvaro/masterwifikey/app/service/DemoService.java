/*
 * Service whose init() is empty, so starting it runs no work.
 */
package com.velvaro.masterwifikey.app.service;

import com.jess.arms.base.BaseService;

public class DemoService extends BaseService {


	@Override
	public void init() {
	}
}
