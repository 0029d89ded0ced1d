/*
 * Holds the records list parsed from the law enforcer list response.
 */
package com.belmetec.esp.law_filing.add_filing

class LawEnforcerBase(val records:List<LawEnforcer>)
