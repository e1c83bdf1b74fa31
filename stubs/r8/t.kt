// Stands in for the R8-renamed Retrofit annotation `r8.t`: joined to the real retrofit2.http.Query.
package r8

typealias t = retrofit2.http.Query
