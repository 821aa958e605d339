/*
 * Base class for tests that run one service through the scheduler. A subclass supplies
 * request-style parameters. testService turns them into a service name and a context map, and
 * schedules the service once as the fixed test user. It then sleeps for sleepMillis so the job has
 * time to run.
 */
package com.bralalio.resourceone.service.test;

import com.bralalio.resourceone.service.GenericServiceException;
import com.bralalio.resourceone.service.LocalDispatcher;
import com.bralalio.resourceone.service.ServiceScheduler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class AbstractServiceTest extends TestCaseBase{

	public AbstractServiceTest() {
		super();
	}

	public AbstractServiceTest(String arg0) {
		super(arg0);
	}

	protected void setUp() throws Exception {
		super.setUp();
	}

	protected void tearDown() throws Exception {
		super.tearDown();
	}

	/**
	 * 执行一个服务一次
	 * 
	 */
	public void testService() {
		LocalDispatcher dispatcher = getDispatcher();
		Map params = simulateParams();
		// serviceName is removed so that it does not also end up in the context. Each array keeps
		// only its first element, or becomes null when it is empty.
		String[] values = (String[]) params.remove("serviceName");
		String serviceName = values!=null && values.length>0?values[0]:null;
		Map context = new HashMap(params.size());
		Iterator iter = params.entrySet().iterator();
		while(iter.hasNext()){
			Map.Entry entry = (Map.Entry)iter.next();
			values = (String[]) entry.getValue();
			context.put(entry.getKey(), values!=null && values.length>0?values[0]:null);
		}
		try {
			ServiceScheduler.scheduleOnce(dispatcher, context, serviceName, getUserLogin());
		} catch (GenericServiceException e) {
			e.printStackTrace();
			fail();
		}
		simulateServerRunning();
	}

	/**
	 * 模拟参数
	 * 
	 * @return params
	 */
	protected abstract Map simulateParams();

}
