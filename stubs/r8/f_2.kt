// Stands in for the R8-renamed Retrofit annotation `r8.f_2`: joined to the real retrofit2.http.GET.
package r8

typealias f_2 = retrofit2.http.GET
