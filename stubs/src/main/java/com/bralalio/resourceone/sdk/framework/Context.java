/* Stand-in for the ResourceOne platform's com.bralalio.resourceone.sdk.framework.Context: who is
   signed in. There is no platform login here: the current user is the SYS_PERSON whose USERID is
   the system property starflow.user (default "testuser1", of the sample organisation). */
package com.bralalio.resourceone.sdk.framework;

import com.bralalio.resourceone.common.logininfo.UserInfo;

public class Context {
    private Person person;

    private Context(Person person) {
        this.person = person;
    }

    public static Context getInstance() throws EntityException {
        String userId = System.getProperty("starflow.user", "testuser1");
        Person person = EntityManager.getInstance().findPersonByUserId(userId);
        if (person == null) {
            throw new EntityException("No person with user id " + userId + " in SYS_PERSON.", null);
        }
        return new Context(person);
    }

    public UserInfo getCurrentLoginInfo() {
        return new UserInfo(person.getUserId());
    }

    public Person getCurrentPerson() {
        return person;
    }

    /** No subsystems here: null, which the right checks read as any subsystem. */
    public Integer getCurrentSubsystemId() {
        return null;
    }
}
