/*
 * Exercises ServiceRegistry against the shared test dispatcher. Each test registers a service
 * under its own name with the type "workflow" and fixed package and invoke strings. A test fails
 * if a RegistryException is thrown. The two register tests remove their entry again, while the two
 * lookup tests leave theirs registered and print what they read.
 */
package com.bralalio.resourceone.service.test;

import com.bralalio.resourceone.service.ModelService;
import com.bralalio.resourceone.service.RegistryException;
import com.bralalio.resourceone.service.ServiceRegistry;

import java.util.Map;

/**
 * <p>服务注册表测试用例
 */
public class ServiceRegistryTest extends TestCaseBase{

    public ServiceRegistryTest() {
        super();
    }

    public void testRegister(){
        try {
            // Register and unregister use the same name, so a passing run leaves no entry behind.
            ServiceRegistry.register(getDispatcher(), "test-service-register", "workflow", "test-package", "test-invoke");
            ServiceRegistry.unregister(getDispatcher(), "test-service-register");
        } catch (RegistryException e) {
            e.printStackTrace();
            fail();
        }
    }
    
    public void testRegister2(){
        try {
            // Same round trip as above, but through the overload that also takes five boolean
            // flags.
            ServiceRegistry.register(getDispatcher(), "test-service-register2", "workflow", "test-package", "test-invoke", true, true, true, true, true);
            ServiceRegistry.unregister(getDispatcher(), "test-service-register2");
        } catch (RegistryException e) {
            e.printStackTrace();
            fail();
        }
    }
    
    public void testDeprecate() {
    }

    public void testGetModelServices() {
        try {
            ServiceRegistry.register(getDispatcher(), "test-service-gets", "workflow", "test-package", "test-invoke", true, true, true, true, true);
            // Looks up the service just registered, by its name, and prints it.
            ModelService modelService = ServiceRegistry.getModelService(getDispatcher(), "test-service-gets");
            System.out.println(modelService);
        } catch (RegistryException e) {
            e.printStackTrace();
            fail();
        }
    }

    public void testGetModelService() {
        try {
            ServiceRegistry.register(getDispatcher(), "test-service-get", "workflow", "test-package", "test-invoke", true, true, true, true, true);
            // Fetches the map of all registered services and prints it, instead of looking up a
            // single entry.
            Map modelServices = ServiceRegistry.getModelServices(getDispatcher());
            System.out.println(modelServices);
        } catch (RegistryException e) {
            e.printStackTrace();
            fail();
        }
    }
    
}
