/* Stand-in for the maker's com.bralalio.j2ee.vo.ValueObject: the base of the plain row beans. */
package com.bralalio.j2ee.vo;

import java.io.Serializable;

public class ValueObject implements Serializable {
}
